/*
 * Subclasses the Firebase instance-ID service without adding any behaviour.
 */
package com.ixsavio.pushgcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class PushNotificationInstanceIDListenerService extends FirebaseInstanceIdService {

}
