// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.interfaces;

public interface IAssets {
}
