package app.util2

fun Int.isEven(): Boolean = this % 2 == 0
