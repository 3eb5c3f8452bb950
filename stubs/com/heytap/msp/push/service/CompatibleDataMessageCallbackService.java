// Stand-in for the Oppo (heytap) push SDK's CompatibleDataMessageCallbackService (the SDK is not
// served): the same data-message service for the older ColorOS push service on the device (action
// com.coloros.mcs.action.RECEIVE_MCS_MESSAGE).
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
