/*
 * Keeps a named action and a list of submit listeners for a submit component, and passes each
 * SubmitEvent to every listener in the order they were added.
 */
package com.borland.internetbeans;

class SubmitSupport implements Submitable, java.io.Serializable {
  private String namedAction;
  // Replaced by a copy on every change, so firing can iterate without locking. Listeners are not
  // serialized; the named action is.
  private transient java.util.Vector listeners;

  public String getNamedAction() {
    return namedAction;
  }

  public void setNamedAction(String action) {

    namedAction = action;
  }

  public void fireSubmitPerformed(SubmitEvent evt) {
    if (listeners != null) {
      // The list is read once, so a listener added or removed while an event is being delivered
      // only affects later events.
      final java.util.Vector targets = listeners;
      int ntargets = targets.size();
      for (int i = 0; i < ntargets; i++) {
        ((SubmitListener) targets.elementAt(i)).submitPerformed(evt);
      }
    }
  }

  public synchronized void addSubmitListener(SubmitListener l) {
    java.util.Vector v = listeners == null ? new java.util.Vector(2) : (java.util.Vector) listeners.clone();
    // A listener already in the list is ignored, so adding the same object twice still leaves one
    // entry that gets each event once.
    if (!v.contains(l)) {
      v.addElement(l);
      listeners = v;
    }
  }

  public synchronized void removeSubmitListener(SubmitListener l) {
    // Removing a listener that is not registered makes no copy and changes nothing.
    if (listeners != null && listeners.contains(l)) {
      java.util.Vector v = (java.util.Vector) listeners.clone();
      v.removeElement(l);
      listeners = v;
    }
  }

}
