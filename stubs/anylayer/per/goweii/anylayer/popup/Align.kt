// Stand-in for AnyLayer 4.x (per.goweii.anylayer): popup.Align, how a popup is placed against its target view.
package per.goweii.anylayer.popup

class Align {
    enum class Direction { HORIZONTAL, VERTICAL }

    enum class Horizontal { CENTER, TO_LEFT, TO_RIGHT, ALIGN_LEFT, ALIGN_RIGHT }

    enum class Vertical { CENTER, ABOVE, BELOW, ALIGN_TOP, ALIGN_BOTTOM }
}
