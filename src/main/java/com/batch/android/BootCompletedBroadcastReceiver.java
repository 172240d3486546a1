/*
 * On boot completion, builds an o_2 from the context and an anonymous callback, and hands it to
 * the object returned by ae.a(c). The callback forwards both its list result and its failure
 * reason to a separate handler.
 */
package com.batch.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.batch.android.c.ae;
import com.batch.android.c.p;
import com.batch.android.k.a.a_2;

import java.util.List;

/**
 * Broadcast receiver run when the boot has completed, scheduling a request
 */
@com.batch.android.a.a_2
public class BootCompletedBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive( Context c, Intent intent )
    {
        // Schedule the request
        try
        {
            ae.a( c ).a( new o_2( c, new com.batch.android.o.a.c_2()
            {
                // Created once per callback object; both a() overloads pass their argument on to
                // it unchanged.
                public com.batch.android.o.a.c_2 handler = new com.batch.android.o.a.a.c_2();

                @Override
                public void a( List<a_2> data )
                {
                    handler.a( data );
                }

                @Override
                public void a( FailReason reason )
                {
                    handler.a( reason );
                }
            } ) );
        }
        catch ( Exception e )
        {
            // Any Exception thrown while building or handing over the request stops here, so
            // onReceive returns normally; only the exception's toString text is passed on.
            p.a( "Error in BOOT_COMPLETED BroadcastReceiver : " + e.toString() );
        }
    }
}
