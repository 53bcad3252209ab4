/*
 * Empty public class with no fields, methods or declared constructors.
 */
package easy.interfaced;

public class InterfaceCouleur{

}
