// Stand-in for the datatransport CCT backend factory (the AAR is not served).
package com.google.android.datatransport.cct

open class CctBackendFactory
