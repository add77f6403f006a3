/*
 * Starts the app. The activity reads the saved config once and hands it to RouterScreen, which
 * creates the activity-scoped WebSocketViewModel and a navigation graph with two routes. An empty
 * connect code starts on the pairing route and any other code starts on main. Pairing's Save
 * passes the new config to the view model and replaces itself with main. The main route reads the
 * view model's configState on each composition, so panel updates show without navigating.
 */
package com.dalvomex.tvcastpro

import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved connect code opens the main screen; without one, pairing comes first.
        val config = ConfigStorage.loadConfig(this)
        setContent {
            RouterScreen(rememberNavController(), config)
        }
    }
}

@Composable
fun RouterScreen(navController: NavHostController, config: Config) {
    val application = LocalContext.current.applicationContext as Application
    // One view model for the activity; its constructor takes the saved config.
    val websocket: WebSocketViewModel = viewModel(
        factory = viewModelFactory { initializer { WebSocketViewModel(application, config) } }
    )

    NavHost(
        navController = navController,
        startDestination = if (config.connectID.isNotEmpty()) "main" else "ConfigScreen?error={error}"
    ) {
        composable("main") {
            MainBackgroundScreen(navController, websocket.configState.value, websocket)
        }
        composable(
            "ConfigScreen?error={error}",
            arguments = listOf(navArgument("error") {
                type = NavType.StringType
                // Because the argument is nullable, the route can open without an ?error= part and
                // still match.
                nullable = true
            })
        ) { entry ->
            ConfigScreen(entry.arguments?.getString("error")) { saved ->
                websocket.updateConfig(saved)
                navController.navigate("main") {
                    // Pairing leaves the back stack, so BACK on main opens the menu.
                    popUpTo("ConfigScreen?error={error}") { inclusive = true }
                }
            }
        }
    }
}
