/*
 * Key type whose rank PersistentTreeMap.indexOf reports.
 */
package model;

public interface TreeKey {
}
