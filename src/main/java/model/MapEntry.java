/*
 * Key type that PersistentTreeMap.get looks up.
 */
package model;

public interface MapEntry {
}
