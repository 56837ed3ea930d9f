/*
 * Builds a mesh for a card that shrinks from startRect into endRect through a squish phase and a
 * crush phase. getRatiosAndLimits turns a progress value into eased phase ratios, corner radii and
 * edge limits. Both public generators read that nine-value list by position, sample rounded
 * corners and curved sides as cubic Bezier curves, and flatten them in the same order. Vertex i of
 * the geometry array therefore pairs with entry i of the texture array.
 */
package com.pelreza.ui.screens.genie_card

import android.graphics.Rect
import com.pelreza.ui.utils.ListUtils.component6
import com.pelreza.ui.utils.ListUtils.component7
import com.pelreza.ui.utils.ListUtils.component8
import com.pelreza.ui.utils.ListUtils.component9
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Corners get curvePoints/10 samples and sides get curvePoints. Each start/end bound pair must
 * differ, because its width is used as a divisor.
 */
class GenieMath(
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val startRect: Rect,
    private val endRect: Rect,
    private val cornerSize: Int,
    private val curvePoints: Int,
    private val squishStart: Double,
    private val squishEnd: Double,
    private val crushStart: Double,
    private val crushEnd: Double
) {
    /**
     * A corner arc leaves its start vertically and arrives horizontally. For example, (0,0) to
     * (10,10) gives the control points (0,0), (0,5), (5,10), (10,10).
     */
    private fun cornerCurveBetween(startX: Double, startY: Double, endX: Double, endY: Double): List<Double> {
        return listOf(
            startX, startY,
            (startX), (startY + endY) / 2,
            (startX + endX) / 2, endY,
            endX, endY
        )
    }

    /**
     * The S-shaped side leaves and arrives vertically and makes its horizontal shift around mid
     * height. For (0,0) to (10,10) the points are (0,0), (0,5), (10,5), (10,10).
     */
    private fun sideCurveBetween(startX: Double, startY: Double, endX: Double, endY: Double): List<Double> {
        return listOf(startX, startY, startX, (startY + endY) / 2, endX, (startY + endY) / 2, endX, endY)
    }

    private fun calculateBezier(
        startX: Double,
        startY: Double,
        endX: Double,
        endY: Double,
        curvePoints: Int,
        side: Boolean
    ): List<Pair<Double, Double>> {
        // Destructuring eight values relies on the component6 to component8 imports, because the
        // standard library only defines List components up to component5.
        val (x1, y1, x2, y2, x3, y3, x4, y4) = if (side) {
            sideCurveBetween(startX, startY, endX, endY)
        } else {
            cornerCurveBetween(startX, startY, endX, endY)
        }

        val points = mutableListOf(Pair(startX, startY))

        // Cubic Bezier samples between the fixed start and end points
        for (i in 1 until (curvePoints - 1)) {
            // The loop samples t = i/curvePoints for i from 1 to curvePoints-2, and the two fixed
            // ends are added around those samples. For example, curvePoints 5 samples 0.2, 0.4 and
            // 0.6. Below 3 the loop is empty and only the ends remain, which is what the corner
            // calls get when curvePoints/10 is under 3.
            val t = i.toDouble() / curvePoints
            val u = 1 - t

            val x = u.pow(3.0) * x1 + 3 * u.pow(2.0) * t * x2 + 3 * u * t.pow(2.0) * x3 + t.pow(3.0) * x4
            val y = u.pow(3.0) * y1 + 3 * u.pow(2.0) * t * y2 + 3 * u * t.pow(2.0) * y3 + t.pow(3.0) * y4

            points.add(Pair(x, y))
        }

        points.addAll(listOf(Pair(endX, endY)))
        return points
    }

    /**
     * This is smoothstep easing: the ratio is clamped to 0..1 and shaped by 3t²−2t³. A ratio of
     * 0.25 gives 0.15625 of the way and 0.5 gives the midpoint. The result stays between the two
     * values whichever is larger.
     */
    private fun easeInOutInterpolation(startValue: Double, endValue: Double, ratio: Double): Double {
        val t = max(0.0, min(ratio, 1.0))
        return (startValue + t * t * (3 - 2 * t) * (endValue - startValue)).coerceIn(
                min(startValue, endValue), max(startValue, endValue)
        )
    }

    private fun getRatiosAndLimits(progress: Float): List<Double> {
        val p = progress.toDouble()
        // Each phase ratio is 0 before its start bound, 1 after its end bound and linear in
        // between. For example, bounds 0.2..0.6 with progress 0.4 give 0.5.
        val squishPointRatio = (p.coerceIn(squishStart, squishEnd) - squishStart) / (squishEnd - squishStart)
        val crushPointRatio = (p.coerceIn(crushStart, crushEnd) - crushStart) / (crushEnd - crushStart)

        val squishCornerRadius = easeInOutInterpolation(cornerSize.toDouble(), cornerSize/3.0, squishPointRatio)
        val crushCornerRadius = easeInOutInterpolation(cornerSize.toDouble(), cornerSize/3.0, crushPointRatio)

        val squishLimitLeft = easeInOutInterpolation(startRect.left.toDouble(), endRect.left.toDouble(), squishPointRatio)
        val squishLimitRight = easeInOutInterpolation(startRect.right.toDouble(), endRect.right.toDouble(), squishPointRatio)

        // Top and bottom are pulled in by the crush radius so the sides stop where the corner arcs
        // begin.
        val crushLimitTop = easeInOutInterpolation(startRect.top.toDouble(), endRect.top.toDouble(), crushPointRatio) + crushCornerRadius
        // The 1.3 factor makes the crushed edge reach endRect's width once crushPointRatio passes
        // about 0.77. Easing clamps the scaled ratio at 1.
        val crushLimitLeft = easeInOutInterpolation(startRect.left.toDouble(), endRect.left.toDouble(), (crushPointRatio * 1.3))
        val crushLimitRight = easeInOutInterpolation(startRect.right.toDouble(), endRect.right.toDouble(), (crushPointRatio * 1.3))
        val crushLimitBottom = easeInOutInterpolation(startRect.bottom.toDouble(), endRect.bottom.toDouble(), crushPointRatio) - crushCornerRadius

        // Both generators destructure this list by position, so any reordering must be mirrored
        // there.
        return listOf(
            crushPointRatio,
            squishCornerRadius,
            crushCornerRadius,
            squishLimitLeft,
            squishLimitRight,
            crushLimitTop,
            crushLimitLeft,
            crushLimitRight,
            crushLimitBottom
        )
    }

    fun generateCardCurveGeometry(progress: Float): FloatArray {
        val (
            crushRatio,
            squishCornerRadius,
            crushCornerRadius,
            squishLimitLeft,
            squishLimitRight,
            crushLimitTop,
            crushLimitLeft,
            crushLimitRight,
            crushLimitBottom) = getRatiosAndLimits(progress)

        // Each side runs from the crush limits at the bottom to the squish limits at the top, so
        // the two ends can differ in width mid-animation.
        val leftSideCurve = calculateBezier(crushLimitLeft, crushLimitBottom, squishLimitLeft, crushLimitTop, curvePoints, true)
        val rightSideCurve = calculateBezier(crushLimitRight, crushLimitBottom, squishLimitRight, crushLimitTop, curvePoints, true)

        // A top corner ends one radius inward and one crush radius higher, which lands on the
        // eased top edge. The right corner subtracts the radius so it curves inward.
        val squishTopLeftCorner = calculateBezier(squishLimitLeft, crushLimitTop, squishLimitLeft + squishCornerRadius, crushLimitTop - crushCornerRadius, curvePoints/10, false)
        val squishTopRightCorner = calculateBezier(squishLimitRight, crushLimitTop, squishLimitRight- squishCornerRadius, crushLimitTop - crushCornerRadius, curvePoints/10, false)

        // The bottom corners end at crushLimitBottom plus the radius, which is the eased bottom
        // edge.
        val crushBottomLeftCorner = calculateBezier(crushLimitLeft, crushLimitBottom, crushLimitLeft + crushCornerRadius, crushLimitBottom + crushCornerRadius, curvePoints/10, false)
        val crushBottomRightCorner = calculateBezier(crushLimitRight, crushLimitBottom, crushLimitRight - crushCornerRadius, crushLimitBottom + crushCornerRadius, curvePoints/10, false)

        // Zipping alternates matching samples across the card's width, in the order bottom
        // corners, sides, then top corners.
        val curveCoordinates = crushBottomRightCorner.zip(crushBottomLeftCorner)
            .flatMap { listOf(it.first, it.second) } +
                leftSideCurve.zip(rightSideCurve)
            .flatMap { listOf(it.first, it.second) } +
                squishTopLeftCorner.zip(squishTopRightCorner)
            .flatMap { listOf(it.first, it.second) }

        // Screen pixels to normalized coordinates, plus a depth that grows with the crush
        return curveCoordinates.map { pair ->
            val (x, y) = pair
            // x = 0 maps to 1 and x = screenWidth maps to -1, and y maps the same way; x =
            // screenWidth/4 gives 0.5.
            val glX = 1 - (2 * x / screenWidth).toFloat()
            val glY = 1 - (2 * y / screenHeight).toFloat()
            // The depth bound is zero when the crush starts. At full crush it is
            // 2·(1−x/w)·(1−y/h), for example 0.5 at the screen centre.
            val limit = easeInOutInterpolation(0.0,1.0, crushRatio) * (1 - x/screenWidth)*easeInOutInterpolation(0.0,2.0, crushRatio)*(1-y/screenHeight)
            // Where y ≤ endRect.bottom, z is 0. Beyond that, depth eases in over 100 pixels, so a
            // centre point 50 pixels past the bottom at full crush gets 0.25.
            val z = easeInOutInterpolation(0.0, limit, (y-endRect.bottom)/100.0).toFloat()

            listOf(glX, glY, z)
        }.flatten().toFloatArray()
    }


    /**
     * u is 0 on the left side and 1 on the right; v is 0 at the top edge and 1 at the bottom.
     */
    fun generateCardCurveTextureCoords(progress: Float): FloatArray {
        val (
            _,
            squishCornerRadius,
            crushCornerRadius,
            squishLimitLeft,
            squishLimitRight,
            crushLimitTop,
            crushLimitLeft,
            crushLimitRight,
            crushLimitBottom) = getRatiosAndLimits(progress)

        // Corner sizes become fractions of the span between the limits; for example, a radius of
        // 10 over a span of 200 gives 0.05.
        val crushCornerVerticalRatio = crushCornerRadius/(crushLimitBottom-crushLimitTop)
        val squishCornerHorizontalRatio = squishCornerRadius/(squishLimitRight-squishLimitLeft)
        val crushCornerHorizontalRatio = squishCornerRadius/(crushLimitRight-crushLimitLeft)

        // Only y is kept, because the side's y control points do not depend on x, so v keeps the
        // geometry's vertical spacing while u is pinned to 0 or 1.
        val leftSideCurve = calculateBezier(crushLimitLeft, 1.0 - crushCornerVerticalRatio, squishLimitLeft, crushCornerVerticalRatio, curvePoints, true)
            .map { Pair(0.0, it.second) }
        val rightSideCurve = calculateBezier(crushLimitRight, 1.0 - crushCornerVerticalRatio, squishLimitRight, crushCornerVerticalRatio, curvePoints, true)
            .map { Pair(1.0, it.second) }

        val squishTopLeftCorner = calculateBezier(0.0, crushCornerVerticalRatio, squishCornerHorizontalRatio, 0.0, curvePoints/10, false)
        val squishTopRightCorner = calculateBezier(1.0, crushCornerVerticalRatio, 1.0-squishCornerHorizontalRatio, 0.0, curvePoints/10, false)

        val crushBottomLeftCorner = calculateBezier(0.0, 1.0 - crushCornerVerticalRatio, crushCornerHorizontalRatio, 1.0, curvePoints/10, false)
        val crushBottomRightCorner = calculateBezier(1.0, 1.0 - crushCornerVerticalRatio, 1.0-crushCornerHorizontalRatio, 1.0, curvePoints/10, false)

        // This uses the same zip order as the geometry, so entry i here textures vertex i there.
        val curveCoordinates = crushBottomRightCorner.zip(crushBottomLeftCorner)
            .flatMap { listOf(it.first, it.second) } +
                leftSideCurve.zip(rightSideCurve)
            .flatMap { listOf(it.first, it.second) } +
                squishTopLeftCorner.zip(squishTopRightCorner)
            .flatMap { listOf(it.first, it.second) }

        return curveCoordinates.map { coord ->
            val (x, y) = coord
            listOf(x.toFloat(), y.toFloat())
        }.flatten().toFloatArray()
    }
}
