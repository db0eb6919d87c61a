/*
 * Declares an empty adapter class with no members.
 */
package com.lab.testing.adapter;

public class GuideCocAdapter  {
}
