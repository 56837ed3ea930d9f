/*
 * Builds ready-made confetti configurations for the konfetti library as lists of Party objects,
 * freshly created on every call so callers can start all parties of one list together. Variants
 * come from a base Party through data-class copy, so they inherit every field that isn't named,
 * such as the palette, damping, angle and position.
 */
package com.pelreza.ui.utils

import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Size

/**
 * Predefined confetti parties.
 */
class Presets {
    companion object {
        fun festive(): List<Party> {
            val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)
            // max(30) releases 30 particles in total over the 100 ms window, not a per-second
            // rate.
            val emitterConfig = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(30)
            val party = Party(
                speed = 30f,
                maxSpeed = 50f,
                damping = 0.9f,
                angle = 270,
                spread = 45,
                colors = colors,
                emitter = emitterConfig,
                position = Position.Relative(0.5, 1.0),
                size = listOf(Size.SMALL, Size.LARGE),
                rotation = Rotation(),
                timeToLive = 3000L
            )

            // Each copy keeps the base angle 270 and bottom-centre position and changes only
            // spread, speed range and count, so the four parties release 30 + 10 + 40 + 10 = 90
            // particles from the same point.
            val leftParty = party.copy(
                spread = 10,
                speed = 55f,
                maxSpeed = 65f,
                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(10)
            )

            val leftwardParty = party.copy(
                spread = 120,
                speed = 50f,
                maxSpeed = 60f,
                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(40)
            )

            val rightParty = party.copy(
                spread = 10,
                speed = 65f,
                maxSpeed = 80f,
                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(10)
            )

            return listOf(party, leftParty, leftwardParty, rightParty)
        }

        fun explode(): List<Party> {
            val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)
            // 100 particles within 100 ms, with speeds from 0 to 30 and a spread of 360, scatter
            // in all directions from half width and 30 % down the view.
            val emitterConfig = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100)
            return listOf(
                Party(
                    speed = 0f,
                    maxSpeed = 30f,
                    damping = 0.9f,
                    spread = 360,
                    colors = colors,
                    emitter = emitterConfig,
                    position = Position.Relative(0.5, 0.3)
                )
            )
        }

        fun parade(): List<Party> {
            val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)
            // perSecond(30) over a 5 second duration gives about 150 particles from the left edge
            // at mid height.
            val party = Party(
                speed = 10f,
                maxSpeed = 30f,
                damping = 0.9f,
                angle = -45,
                spread = 30,
                colors = colors,
                emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(30),
                position = Position.Relative(0.0, 0.5)
            )

            // Subtracting 90 turns -45 into -135, the same tilt mirrored to the other side, now
            // emitted from the right edge.
            val rightParty = party.copy(
                angle = party.angle - 90, // flip angle from right to left
                position = Position.Relative(1.0, 0.5)
            )

            return listOf(party, rightParty)
        }

        fun rain(): List<Party> {
            val colors = listOf(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF)
            // between spreads the start point along the whole top edge from relative x 0.0 to 1.0,
            // and 100 per second for 5 seconds gives about 500 particles.
            val party = Party(
                speed = 0f,
                maxSpeed = 15f,
                damping = 0.9f,
                angle = 90,
                spread = 360,
                colors = colors,
                emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(100),
                position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0))
            )
            return listOf(party)
        }
    }
}
