// Stand-in for the Stripe Financial Connections session manifest model (the SDK AAR is not served).
package com.stripe.android.financialconnections.model

class FinancialConnectionsSessionManifest {
    enum class Pane { ACCOUNT_PICKER, CONSENT, INSTITUTION_PICKER, LINK_LOGIN, MANUAL_ENTRY, PARTNER_AUTH, RESET, SUCCESS, ACCOUNT_UPDATE, EXIT, LINK_ACCOUNT_PICKER, LINK_SIGNUP, VERIFICATION }
}
