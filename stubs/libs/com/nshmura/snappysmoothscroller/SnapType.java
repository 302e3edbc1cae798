// Replacement for SnappySmoothScroller (com.nshmura), which no registry serves: where a smooth
// scroll leaves its target item.
package com.nshmura.snappysmoothscroller;

public enum SnapType {
    CENTER
}
