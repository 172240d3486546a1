/*
 * Abstract type combining the service manager, Hilt GeneratedComponent, and the FCM and host APDU
 * service injector contracts, and declaring no members.
 */
package app.di;

import app.component.ServiceManager;
import dagger.hilt.internal.GeneratedComponent;
import app.push.FcmServiceInjector;
import ir.welvotra.android.obmemex.service.HostApduServiceInjector;

public abstract class BaseService implements ServiceManager, GeneratedComponent, FcmServiceInjector, HostApduServiceInjector {

}
