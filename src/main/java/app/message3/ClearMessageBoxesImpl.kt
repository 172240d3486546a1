package app.message3

import messagedata.MessageBoxRepository

class ClearMessageBoxesImpl(private val messageBoxRepository: MessageBoxRepository):
    ClearMessageBoxes
