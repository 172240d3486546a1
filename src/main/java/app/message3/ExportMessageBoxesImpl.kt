package app.message3

import messagedata.MessageBoxRepository

class ExportMessageBoxesImpl(private val messageBoxRepository: MessageBoxRepository):
    ExportMessageBoxes
