/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.elraRio.ZeeGwatTV.mobile.ServiceModel;

public class CM_Advideo {
}
