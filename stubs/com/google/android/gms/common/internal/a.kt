// Stand-in for Google Play services' client: records each time the service is asked, with its
// scopes. No service is reached.
package com.google.android.gms.common.internal

import unnamed.MultiChannelHandler

class a(@JvmField val w: Set<String>, @JvmField val o: MultiChannelHandler?) {
    @JvmField
    val requests = ArrayList<Set<String>>()

    fun l(accessor: Any?, scopes: Set<String>) {
        requests.add(scopes)
    }
}
