/*
 * Draws the TV's main screen: a black full-screen canvas where each configured panel is placed by
 * percentage geometry and plays its own rotating list of images and videos, with a connection
 * status pill, an optional update banner and a BACK-toggled menu on top. MainBackgroundScreen
 * reads the socket status from the view model, starts the socket when a connect code exists, and
 * shows a setup guide while the config has no panels. Each panel goes through PanelItem to
 * MixedMediaPanel, which owns one ExoPlayer, loads its playlist on the IO dispatcher and advances
 * an index when a video ends or when an image's display time runs out. PersistentVideoPlayer keeps
 * that single player bound to one PlayerView and swaps its media item when the current item's URI
 * changes, clearing it while an image is showing.
 */
package com.dalvomex.tvcastpro

import android.app.Activity
import android.net.Uri
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Hosts the whole screen for one Config and recomposes whenever the socket status State changes,
 * because connectStatus is read through a property delegate. The menu flag, update info and device
 * id are remembered, so they survive recomposition but start over if this composable leaves
 * composition. The reset path clears pairing on the view model before navigating, and pops
 * everything up to and including the main route so BACK from the config screen cannot return here.
 */
@Composable
fun MainBackgroundScreen(
    navController: NavHostController,
    config: Config,
    websocket: WebSocketViewModel = viewModel()
) {
    val connectStatus by websocket.status
    val context = LocalContext.current

    var menuVisible by remember { mutableStateOf(false) }
    var updateInfo by remember { mutableStateOf<UpgradeChecker.VersionInfo?>(null) }
    // Computed once for the life of this composition; only its last six characters reach the menu.
    val deviceId = remember { DeviceInfoProvider(context).getDeviceId() }
    val connectId = config.connectID

    // connectIDがある場合のみ自動接続を試みる
    LaunchedEffect(connectId) {
        // Keyed on connectId, so a new code restarts this effect; an empty code skips the connect
        // call entirely.
        if (config.connectID.length > 0) {
            Log.d("MainBackgroundScreen", "Connecting with code: ${config.connectID}")
            websocket.connectWebSocket()
        }
    }

    // A rejected connect code sends the TV back to pairing, with the reason.
    MainBackgroundScreenEffect(websocket, navController, websocket.status)

    LaunchedEffect(Unit) {
        // Runs once on first composition; a null result keeps the banner hidden, and nothing here
        // clears the value afterwards.
        updateInfo = UpgradeChecker.checkForUpdate(9)
    }

    // BACK toggles the menu overlay.
    BackHandler { menuVisible = !menuVisible }

    // Renders only the panels the operator configured; a guide is shown until the first one arrives.
    BoxWithConstraints(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // The guide and the panels are mutually exclusive; once config.panels becomes non-empty
        // the guide disappears on the next recomposition.
        if (config.panels.isEmpty()) {
            PostPairGuide(config.connectID, Modifier.align(Alignment.Center))
        } else {
            // Each panel is laid out independently, and later panels draw over earlier ones where
            // they overlap. Example: x_percent 25 and width_percent 50 on a 960.dp-wide box give
            // an offset of 240.dp and a width of 480.dp.
            config.panels.forEach { panel ->
                // Panel geometry is given in percent of the screen.
                Box(
                    modifier = Modifier
                        .offset(
                            x = panel.x_percent / 100f * maxWidth,
                            y = panel.y_percent / 100f * maxHeight
                        )
                        .size(
                            width = panel.width_percent / 100f * maxWidth,
                            height = panel.height_percent / 100f * maxHeight
                        )
                        .border(1.dp, Color.Gray, RectangleShape)
                ) {
                    PanelItem(panel)
                }
            }
        }
        // Status pill: always visible so the user can tell why nothing shows.
        StatusPill(connectStatus, Modifier.align(Alignment.TopEnd).padding(12.dp))

        // Drawn after the panels and pill, so it sits above them in the Box.
        updateInfo?.let { info ->
            UpdateBanner(info, Modifier.align(Alignment.BottomStart).padding(12.dp))
        }

        // Menu overlay, toggled with BACK.
        AnimatedVisibility(
            visible = menuVisible,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // onResume only hides the overlay; onExit finishes the activity only when the context
            // is an Activity and otherwise does nothing.
            MenuOverlay(
                connectId       = connectId,
                deviceId        = deviceId,
                onResume        = { menuVisible = false },
                onReset         = {
                    menuVisible = false
                    websocket.resetPairing()
                    navController.navigate("ConfigScreen") {
                        popUpTo("main") { inclusive = true }
                    }
                },
                onExit          = { (context as? Activity)?.finish() }
            )
        }
    }
}

/**
 * A panel that mixes images + videos in the same area.
 * Videos play via ExoPlayer, images via Coil — both seamlessly.
 */
@Composable
fun MixedMediaPanel(
    panel: Panel
) {
    // One player per panel, created on first composition and kept across recompositions; the same
    // instance plays every video in the playlist, so media is swapped rather than the player
    // rebuilt. playWhenReady is set here so each newly prepared item starts without a separate
    // play call.
    val context = LocalContext.current
    val player = remember {
        ExoPlayer.Builder(context)
            .setTrackSelector(DefaultTrackSelector(context))
            .build()
            .apply {
                playWhenReady = true
                volume = 1f
            }
    }

    // Keyed on Unit, so the effect runs once; the handle it returns is the dispose callback
    // Compose runs when the panel leaves composition.
    DisposableEffect(Unit) {
        PlayerReleaseHandle(player)
    }

    var playlist by remember {
        mutableStateOf<List<PlaylistItem>>(
            emptyList()
        )
    }
    var currentIndex by remember {
        mutableStateOf(0)
    }
    // internal is read as seconds and defaults to 5 when null: null gives 5000 ms and 12 gives
    // 12000 ms. It is recomputed on every recomposition, but an image timer only picks up a new
    // value when it restarts.
    val imageInterval = TimeUnit.SECONDS.toMillis(
        (panel.internal ?: 5).toLong()
    )

    LaunchedEffect(
        panel.urls
    ) {
        // Loading runs on the IO dispatcher; because the effect is keyed on panel.urls, a changed
        // URL list cancels any running load and starts a fresh one.
        val items = withContext(Dispatchers.IO) {
            loadMixedMediaItems(panel, context)
        }
        // An empty result keeps the current playlist
        if (items.isNotEmpty()) {
            playlist = items
            // Resetting to 0 keeps the index inside the bounds of the new list.
            currentIndex = 0
        }
    }

    // Until a first playlist arrives the panel is an empty box; the player already exists but
    // nothing is bound to it yet.
    if (playlist.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize()
        )
        return
    }

    // getOrElse falls back to the first item if currentIndex ever lies outside the list, instead
    // of throwing.
    val current = playlist.getOrElse(currentIndex) { playlist.first() }

    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black)
    ) {
        // Persistent Video Player
        PersistentVideoPlayer(
            exoPlayer = player,
            // We only set the video URI if the current item is a video
            // Otherwise we pass null, which stops the player and clears its media
            uri = if (current.type == "video") current.uri else null,
            isLooping = playlist.size == 1,
            onVideoEnded = {
                if (playlist.size > 1) {
                    // Wraps to the start: with three items, index 2 moves to 0. A one-item list is
                    // covered by isLooping instead.
                    currentIndex = (currentIndex + 1) % playlist.size
                    // Note: PersistentVideoPlayer will handle the media change internally
                }
            }
        )

        // Current image (if any), drawn on top of the video surface
        if (current.type == "image") {
            // Keyed on the item, so the timer restarts each time a new image becomes current and
            // is cancelled if the item changes first; with a lone image the delay ends without
            // moving anything.
            LaunchedEffect(current) {
                delay(imageInterval)
                if (playlist.size > 1) {
                    currentIndex = (currentIndex + 1) % playlist.size
                }
            }

            // A failed load is only logged, so the slot stays black until the timer moves on.
            AsyncImage(
                model = current.uri,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().background(Color.Black),
                onError = {
                    Log.e(
                        "MixedMediaPanel",
                        "Image load failed: ${current.uri}"
                    )
                }
            )
        }
    }
}

/**
 * Binds a caller-owned ExoPlayer to a PlayerView and drives it from its parameters: repeat mode
 * follows isLooping, the media item follows uri, and playback ends are reported through
 * onVideoEnded. The caller keeps ownership of the player and its release; this composable only
 * registers a listener for as long as the same player is passed. Passing null stops the player, so
 * nothing plays beneath an image.
 */
@Composable
fun PersistentVideoPlayer(
    exoPlayer: ExoPlayer,
    uri: Uri?,
    isLooping: Boolean,
    onVideoEnded: () -> Unit
) {
    val currentOnVideoEnded = rememberUpdatedState(onVideoEnded)

    // Update looping state
    LaunchedEffect(isLooping) {
        // REPEAT_MODE_ONE replays the same item, which is how a one-item playlist keeps playing
        // without the end callback advancing anything.
        exoPlayer.repeatMode = if (isLooping)
            Player.REPEAT_MODE_ONE
        else
            Player.REPEAT_MODE_OFF
    }

    // Listen for playback completion
    DisposableEffect(exoPlayer) {
        // The listener reads the latest callback through rememberUpdatedState, so the listener
        // registered once per player still sees the current playlist and index; a player error
        // retries or skips the item.
        val listener = PersistentVideoPlayerListener(currentOnVideoEnded, exoPlayer)
        exoPlayer.addListener(listener)
        // The handle returned here is run when the player key changes or the view leaves
        // composition.
        PersistentVideoPlayerDisposer(exoPlayer, listener)
    }

    // Update media source when URI changes
    LaunchedEffect(uri) {
        if (uri != null) {
            // localConfiguration holds the URI the current item was built from; with no item set
            // it is null, which counts as different from any URI.
            val currentUri = exoPlayer.currentMediaItem?.localConfiguration?.uri
            val state = exoPlayer.playbackState
            // Reload only for a different item or a player that is idle or finished
            if (currentUri != uri || state == Player.STATE_IDLE || state == Player.STATE_ENDED) {
                // Example: the same video URI in the ENDED state, with looping off, is set again
                // and restarted, while the same URI still buffering or ready is left playing
                // untouched.
                exoPlayer.setMediaItem(MediaItem.fromUri(uri))
                exoPlayer.prepare()
                exoPlayer.playWhenReady = true
            }
        } else if (exoPlayer.playbackState != Player.STATE_IDLE) {
            // Skipped when already idle, so consecutive image items do not stop an already stopped
            // player again.
            exoPlayer.stop()
            exoPlayer.clearMediaItems()
        }
    }

    // factory runs once per view; update rebinds only when a different player instance is passed,
    // so ordinary recompositions leave the binding alone.
    AndroidView(
        factory = { ctx ->
            PlayerView(ctx).apply {
                // No on-screen controls, fit-to-box scaling with letterboxing, a transparent
                // shutter, and the display kept awake while this view is shown.
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                setShutterBackgroundColor(android.graphics.Color.TRANSPARENT)
                keepScreenOn = true
                player = exoPlayer
            }
        },
        update = { playerView ->
            if (playerView.player != exoPlayer) {
                playerView.player = exoPlayer
            }
        },
        modifier = Modifier.fillMaxSize().focusable()
    )
}

/**
 * Every panel is rendered as a mixed-media panel, whatever its content.
 */
@Composable
fun PanelItem(panel: Panel) {
    MixedMediaPanel(panel)
}

/**
 * Shows the connect code and a shortened device id with three actions; focus goes to Resume on
 * first display, so a remote's D-pad starts there.
 */
@Composable
private fun MenuOverlay(
    connectId: String,
    deviceId: String,
    onResume: () -> Unit,
    onReset: () -> Unit,
    onExit: () -> Unit
) {
    // Only the last six characters of the device id are shown.
    val tail = if (deviceId.length > 6) deviceId.takeLast(6) else deviceId
    // Example: "a1b2c3d4e5" keeps "c3d4e5" and shows "C3D4E5"; ids of six characters or fewer are
    // shown whole.
    val short = tail.uppercase()

    val resumeFocus = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        // The focus target may not be attached yet.
        try {
            // Any failure is swallowed, leaving focus wherever the system places it.
            resumeFocus.requestFocus()
        } catch (e: Throwable) {
        }
    }

    // widthIn sets only a minimum, so the card grows with its content.
    Surface(
        modifier = Modifier
            .widthIn(min = 360.dp)
            .padding(24.dp),
        shape = RoundedCornerShape(16.dp),
        color = Color(0xF20F172A)
    ) {
        Column(
            modifier = Modifier.padding(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("TVCast Pro", fontSize = 22.sp, color = Color.White)
            Spacer(Modifier.height(4.dp))
            Text("Connect code: $connectId",
                fontSize = 14.sp,
                color = Color(0xFF6EE7B7))
            Spacer(Modifier.height(2.dp))
            Text("Device ID: $short",
                fontSize = 12.sp,
                color = Color(0xFF94A3B8))
            Spacer(Modifier.height(24.dp))
            Button(
                onClick = onResume,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(resumeFocus)
                    .focusable(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF10B981),
                    contentColor = Color.White
                )
            ) { Text("Resume") }
            Spacer(Modifier.height(8.dp))
            OutlinedButton(
                onClick = onReset,
                modifier = Modifier.fillMaxWidth().focusable(),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFFFDE68A))
            ) { Text("Reset pairing") }
            Spacer(Modifier.height(8.dp))
            OutlinedButton(
                onClick = onExit,
                modifier = Modifier.fillMaxWidth().focusable(),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFF94A3B8))
            ) { Text("Exit app") }
            Spacer(Modifier.height(12.dp))
            Text("v1.8  \u00b7  press BACK to dismiss",
                fontSize = 11.sp,
                color = Color(0xFF475569))
        }
    }
}

/* ---------- Connect status pill ---------- */

@Composable
private fun StatusPill(status: ConnectionStatus, modifier: Modifier = Modifier) {
    // The when is used as an expression without else, so every ConnectionStatus case must map to a
    // color and label; three failure states share one color but keep distinct labels.
    val (color, label) = when (status) {
        is ConnectionStatus.Connected -> Color(0xFF10B981) to "Online"
        is ConnectionStatus.Connecting -> Color(0xFFF59E0B) to "Connecting"
        is ConnectionStatus.Offline -> Color(0xFFEF4444) to "Offline"
        is ConnectionStatus.ServerError -> Color(0xFFEF4444) to "Error"
        is ConnectionStatus.InvalidCode -> Color(0xFFEF4444) to "Re-pair"
        ConnectionStatus.Disconnected -> Color(0xFF64748B) to "Idle"
    }
    // A 999.dp corner radius exceeds the pill's height, so both ends are fully rounded.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(999.dp),
        color = Color(0x99000000)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.size(8.dp).clip(CircleShape).background(color))
            Spacer(Modifier.width(6.dp))
            Text(label, fontSize = 11.sp, color = Color.White)
        }
    }
}

/**
 * Non-blocking update banner shown over the panels.
 */
@Composable
private fun UpdateBanner(info: UpgradeChecker.VersionInfo, modifier: Modifier = Modifier) {
    // Only the version name from the checker's result is shown.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = Color(0xCC0F172A)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF6EE7B7))
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                "Update available: v${info.version_name}",
                fontSize = 13.sp,
                color = Color.White
            )
        }
    }
}

/* ---------- Post-pair guide ---------- */

@Composable
private fun PostPairGuide(connectId: String, modifier: Modifier = Modifier) {
    // connectId is shown as given; the caller's modifier centers the column, and horizontal
    // padding is added here.
    Column(
        modifier = modifier.padding(horizontal = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("TVCast Pro", fontSize = 48.sp, color = Color.White, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF10B981))
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text("Paired \u00b7 Connect code $connectId",
                fontSize = 20.sp, color = Color(0xFF6EE7B7), fontWeight = FontWeight.Medium)
        }
        Spacer(modifier = Modifier.height(36.dp))
        Text("No content yet. Finish setup on admin.tvpanel.example:",
            fontSize = 16.sp, color = Color(0xFF94A3B8), textAlign = TextAlign.Center)

        Spacer(Modifier.height(24.dp))
        // Setup steps
        GuideStep("1", "Groups", "Add this device to a group")
        Spacer(Modifier.height(10.dp))
        GuideStep("2", "Templates", "Create or pick a layout, bind it to the group")
        Spacer(Modifier.height(10.dp))
        GuideStep("3", "Broadcast", "This TV will update within 30 seconds")
    }
}

/**
 * One numbered row; widthIn caps it at 560.dp before fillMaxWidth, so the steps keep the same
 * width and line up on wide screens.
 */
@Composable
private fun GuideStep(num: String, label: String, note: String) {
    Row(
        modifier = Modifier.widthIn(max = 560.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(Color(0x1A10B981)),
            contentAlignment = Alignment.Center
        ) {
            Text(num, fontSize = 15.sp, color = Color(0xFF6EE7B7), fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.width(14.dp))
        Column(horizontalAlignment = Alignment.Start) {
            Text(label, fontSize = 16.sp, color = Color.White, fontWeight = FontWeight.SemiBold)
            Text(note, fontSize = 13.sp, color = Color(0xFF94A3B8))
        }
    }
}
