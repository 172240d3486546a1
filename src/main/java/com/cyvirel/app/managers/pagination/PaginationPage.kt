package com.cyvirel.app.managers.pagination

/**
 * The next page a list asks for: its number (the first page loaded by the screen is 0, so the
 * handler's first request is page 1) and the page size.
 */
data class PaginationPage(val index: Int, val size: Int)
