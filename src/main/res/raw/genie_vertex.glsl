// Genie card: positions through the view-projection matrix; the texture coordinate and the
// clip-space height go to the fragment shader.
uniform mat4 uMVPMatrix;
attribute vec4 vPosition;
attribute vec2 a_TexCoordinate;
varying vec2 v_TexCoordinate;
varying float v_Y;

void main() {
    gl_Position = uMVPMatrix * vPosition;
    v_TexCoordinate = a_TexCoordinate;
    v_Y = gl_Position.y / gl_Position.w;
}
