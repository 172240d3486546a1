// Stand-in for the app-store (Bazaar) updater SDK's check request, which no registry here serves:
// the application context a check runs for.
package update.mapping

import android.content.Context

class RecordTransactionAction(val context: Context)
