package app.di;

import app.component.ServiceManager;
import app.inject.InjectionSource;
import app.push.FcmServiceInjector;
import ir.welvotra.android.obmemex.service.HostApduServiceInjector;

public abstract class BaseService implements ServiceManager, InjectionSource, FcmServiceInjector, HostApduServiceInjector {

}
