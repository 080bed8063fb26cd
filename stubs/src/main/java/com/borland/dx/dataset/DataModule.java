/* Stand-in for the data library's DataModule: the marker of a class that holds data sets. */
package com.borland.dx.dataset;

public interface DataModule {
}
