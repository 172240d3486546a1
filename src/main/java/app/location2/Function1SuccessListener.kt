/*
 * Adapts a Kotlin function into a Play services task OnSuccessListener.
 */
package app.location2

import com.google.android.gms.tasks.OnSuccessListener

class Function1SuccessListener<T>(val function: (T)-> Unit) : OnSuccessListener<T> {
    override fun onSuccess(location: T) {
        function(location)
    }
}
