/*
 * Object-to-Object function contract, which MultiHolder.apply2 applies to its second argument.
 */
package charmatch;

public interface Predicate {
    Object apply(Object obj);

    boolean equals(Object obj);
}
