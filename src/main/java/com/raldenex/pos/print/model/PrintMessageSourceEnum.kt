package com.raldenex.pos.print.model

import java.io.Serializable

// mark the PrintMessage source.
enum class PrintMessageSourceEnum : Serializable {
    Websocket,  // from websocket
    Test,       // from printer test
    OpenCash    // from open cashbox
}
