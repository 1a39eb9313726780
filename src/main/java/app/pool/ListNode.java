package app.pool;

import java.util.ArrayList;

/**
 * Linked list node for pool keys.
 */
public final class ListNode {
  public final Recyclable key;
  public ArrayList items;
  /**
   * A new node links to itself, forming a one-element circular list.
   */
  public ListNode next = this;
  public ListNode prev = this;

  public ListNode(Recyclable key) {
    this.key = key;
  }
}
