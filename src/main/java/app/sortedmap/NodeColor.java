/*
 * Colour of a node in the red-black tree under PersistentTreeMap.
 */
package app.sortedmap;

public enum NodeColor {
    RED,
    BLACK
}
