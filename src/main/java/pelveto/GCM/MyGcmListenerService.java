/*
 * Declares an empty public class that has no fields or methods.
 */
package pelveto.GCM;

public class MyGcmListenerService {

}
