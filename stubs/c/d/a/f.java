// Stand-in for the colour picker library's colour-changed listener (not served): hears each colour
// the wheel picks.
package c.d.a;

public interface f {
    void a(int color);
}
