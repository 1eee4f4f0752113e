/*
 * Declares a class that has no fields, methods or behavior.
 */
package ellaro.myClient.util;

public class SpecialOrdersManager {

}
