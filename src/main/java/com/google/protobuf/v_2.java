/* Registry of proto extensions; none are registered. */
package com.google.protobuf;

public final class v_2 {
}
