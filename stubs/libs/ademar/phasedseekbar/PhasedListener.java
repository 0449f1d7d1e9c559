// Stand-in for the app's variant of phasedseekbar (ademar.phasedseekbar): told when the user moves
// the bar to another position.
package ademar.phasedseekbar;

public interface PhasedListener {
    void onPositionSelected(int oldPosition, int newPosition);
}
