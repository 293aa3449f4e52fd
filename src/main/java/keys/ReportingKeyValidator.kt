/*
 * Empty key source marker and a validator holding an error reporter.
 */
package keys

import reporting.DefaultErrorReporter

interface KeySource

class ReportingKeyValidator(val reporter: DefaultErrorReporter)
