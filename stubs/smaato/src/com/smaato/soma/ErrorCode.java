/*
 * Stand-in for the Smaato SOMA ad SDK (not served here): the error codes an ad request reports.
 */
package com.smaato.soma;

public enum ErrorCode {
    NO_ERROR,
    NO_AD_AVAILABLE,
    NO_CONNECTION_ERROR,
    UNKNOWN_PUBLISHER_OR_ADSPACE_ID
}
