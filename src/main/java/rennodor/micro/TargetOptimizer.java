/*
 * Declares an empty class with no fields or methods.
 */
package rennodor.micro;

public class TargetOptimizer {
}
