// Stand-in for BRV (com.drake.brv): annotaion.DividerOrientation, where DefaultDecoration draws its dividers.
package com.drake.brv.annotaion

enum class DividerOrientation {
    HORIZONTAL, VERTICAL, GRID
}
