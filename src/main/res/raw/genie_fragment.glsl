// Genie card: samples the bound texture. Fragments above the cutoff line (clip space, 1 at the
// top) are hidden; a cutoff below the screen (under -1) hides nothing.
precision mediump float;
uniform sampler2D u_Texture;
uniform float cutoff;
varying vec2 v_TexCoordinate;
varying float v_Y;

void main() {
    if (cutoff >= -1.0 && v_Y > cutoff) {
        discard;
    }
    gl_FragColor = texture2D(u_Texture, v_TexCoordinate);
}
