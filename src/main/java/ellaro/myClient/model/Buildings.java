/*
 * Declares an empty public class with no fields or methods.
 */
package ellaro.myClient.model;

public class Buildings {

}
