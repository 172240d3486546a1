/*
 * Supplies a FlagSource that is always a new DisabledFlag instance.
 */
package app.di.module;

import app.flags.DisabledFlag;
import app.flags.FlagSource;

public final class HfModule
{
    
    public final FlagSource provideHf()
    {
        return new DisabledFlag();
    }
}
