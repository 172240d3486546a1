// Stand-in for the WebEngage Android SDK's (not served) HTTP method names.
package com.webengage.sdk.android.utils.http

enum class RequestMethod { GET, POST }
