package d.j.a.r.d

/** Told the value a picker confirmed (the older bus pages' date pickers: the picked day). */
fun interface DateCallback<T> {
    fun onDateSelected(value: T)
}
