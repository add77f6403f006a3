/*
 * Shows the pairing form on a black full-screen column: a title, a connect-code field, an optional
 * red message and a Save button. The message starts as the refusal reason passed in, and Save with
 * an empty field replaces it locally. A non-empty code goes to onSaved as a Config with no panels,
 * and the caller does the saving and navigation. BACK finishes the hosting activity when the
 * context is one.
 */
package com.dalvomex.tvcastpro

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Pairing: the connect code is typed and saved; error is the reason a previous code was refused.
 */
@Composable
fun ConfigScreen(error: String?, onSaved: (Config) -> Unit) {
    val context = LocalContext.current
    var code by remember { mutableStateOf("") }
    // remember keeps only the first error, so a different error argument in the same composition
    // does not replace the message; only the empty-code check below changes it.
    var message by remember { mutableStateOf(error) }

    // BACK on the pairing screen leaves the app.
    BackHandler { (context as? Activity)?.finish() }

    Column(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text("TVCast Pro", fontSize = 36.sp, color = Color.White)
        Spacer(Modifier.height(24.dp))
        OutlinedTextField(
            value = code,
            onValueChange = { code = it },
            label = { Text("Connect code") },
            singleLine = true,
            modifier = Modifier.width(360.dp)
        )
        // The spacer and red text appear only while a message is set; with null, Save sits 24dp
        // under the field.
        message?.let {
            Spacer(Modifier.height(12.dp))
            Text(it, fontSize = 14.sp, color = Color(0xFFEF4444))
        }
        Spacer(Modifier.height(24.dp))
        Button(
            onClick = {
                if (code.isEmpty()) {
                    // An empty code never reaches onSaved. A code of only spaces is not empty, so
                    // it is passed on.
                    message = "Please enter a connect code"
                } else {
                    // The panel list starts empty; only the typed code is handed over.
                    onSaved(Config(code, emptyList()))
                }
            },
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF10B981),
                contentColor = Color.White
            )
        ) { Text("Save") }
    }
}
