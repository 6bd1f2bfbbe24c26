package picker;

/** An activity that can host the icon customization screen. */
public interface HostActivity {
}
