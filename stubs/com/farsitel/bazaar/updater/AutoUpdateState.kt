// Stand-in for the app-store (Bazaar) updater SDK's auto-update state (the SDK is not served).
package com.farsitel.bazaar.updater

enum class AutoUpdateState {
    ENABLED,
    DISABLED
}
