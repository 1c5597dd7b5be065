/*
 * Holds a fixed set of named int arrays as public static constants for other code to read by name.
 * Nothing here computes or changes them. Every array lists its values in ascending numeric order,
 * and several start with smaller values ahead of a run of larger ones. Some values recur across
 * many arrays, and two arrays hold identical contents.
 */
package app.resources.ids;

import com.teltavik.reader.bl.R;

/**
 * The class is abstract and declares no instance members or methods, so it only contains these
 * arrays, which readers reach statically.
 */
public abstract class StyleableIds{
  /**
   * final fixes only the reference. The elements can still be written, and every reader shares
   * this one instance, so a write to an element is seen by all of them.
   */
  public static final int[] styleableA={2130968908,2130969288};
  public static final int[] styleableB={2130968685,2130968878,2130968879,2130968880,2130968881,2130968882,2130969318,2130969319,2130969532};
  public static final int[] styleableC={2130969537};
  public static final int[] styleableD={2130968690,2130968691,2130968692,2130968693,2130968939,2130968944,2130969008,2130969070,2130969144,2130969307,2130969308,2130969309,2130969404,2130969405,2130969440,2130969464,2130969764};
  public static final int[] styleableE={2130968715,2130968716,2130969001,2130969074,2130969548,2130969558,2130969852};
  public static final int[] styleableF={2130969048,2130969049,2130969050,2130969051,2130969052,2130969053,2130969054,2130969055,2130969056,2130969057};
  public static final int[] styleableG={2130969069,2130969075};
  public static final int[] styleableH={2130969480,2130969481,2130969482,2130969483};
  public static final int[] styleableI={2130968686,2130968689,2130968783,2130968784};
  public static final int[] styleableJ={2130969484};
  public static final int[] styleableK={2130969485};
  public static final int[] styleableL={2130969486,2130969487,2130969488};
  public static final int[] styleableM={2130969504,2130969505,2130969506,2130969507,2130969508,2130969509,2130969510,2130969511,2130969512,2130969513};
  /**
   * This is the longest run of one kind here: 34 values, a single entry followed by 33 consecutive
   * ones.
   */
  public static final int[] styleableN={2130968794,2130969099,2130969100,2130969101,2130969102,2130969103,2130969104,2130969105,2130969106,2130969107,2130969108,2130969109,2130969110,2130969111,2130969112,2130969113,2130969114,2130969115,2130969116,2130969117,2130969118,2130969119,2130969120,2130969121,2130969122,2130969123,2130969124,2130969125,2130969126,2130969127,2130969128,2130969129,2130969130,2130969131};
  /**
   * It holds 38 values. The two smallest come first, then larger values with gaps in the sequence,
   * keeping the ascending order that every array follows.
   */
  public static final int[] styleableO={16842986,16842987,2130969591,2130969593,2130969594,2130969595,2130969602,2130969603,2130969604,2130969605,2130969606,2130969607,2130969608,2130969611,2130969612,2130969613,2130969614,2130969615,2130969616,2130969617,2130969618,2130969619,2130969620,2130969622,2130969623,2130969624,2130969625,2130969626,2130969627,2130969628,2130969629,2130969630,2130969631,2130969632,2130969633,2130969634,2130969635,2130969636};
  public static final int[] styleableP={2130969278,2130969279};
  /**
   * Its first value appears in every array from styleableAc through styleableAm, and styleableAl
   * shares its second and third values too.
   */
  public static final int[] styleableQ={2130969770,2130969772,2130969773,2130969797,2130969798};
  public static final int[] styleableR={2130968711,2130968712,2130968713,2130968714};
  public static final int[] styleableS={2130969077,2130969078,2130969079,2130969080,2130969081,2130969082,2130969083,2130969084};
  public static final int[] styleableT={2130968888};
  public static final int[] styleableU={2130968931,2130968932,2130968933,2130968934,2130968935,2130968936,2130968937,2130968938};
  public static final int[] styleableV={2130969063,2130969064,2130969065,2130969066,2130969067,2130969068};
  public static final int[] styleableW={2130969312,2130969313,2130969314,2130969315,2130969316,2130969317};
  public static final int[] styleableX={2130969154};
  public static final int[] styleableY={2130969201};
  public static final int[] styleableZ={2130969495};
  public static final int[] styleableAa={2130969763};
  public static final int[] styleableAb={2130969771,2130969774,2130969775,2130969776,2130969777,2130969778,2130969782};
  /**
   * Each array from here through styleableAm leads with one or more smaller values before the
   * larger, shared ones.
   */
  public static final int[] styleableAc={16843015,2130969770,2130969780,2130969781};
  public static final int[] styleableAd={16843117,16843118,16843666,16843667,2130969770,2130969783,2130969784,2130969785,2130969786,2130969787,2130969788,2130969791,2130969792};
  public static final int[] styleableAe={16843033,2130969770,2130969795,2130969796,2130969805};
  /**
   * styleableAf and styleableAg differ only in their third value.
   */
  public static final int[] styleableAf={16843068,2130969770,2130969801,2130969802};
  public static final int[] styleableAg={16843068,2130969770,2130969800,2130969802};
  /**
   * styleableAh and styleableAi have equal contents but are separate array objects, so == between
   * them is false and a write to one does not show in the other.
   */
  public static final int[] styleableAh={16843074,2130969770,2130969807,2130969808};
  public static final int[] styleableAi={16843074,2130969770,2130969807,2130969808};
  public static final int[] styleableAj={16843631,2130969770,2130969809,2130969810};
  public static final int[] styleableAk={16842804,16842904,16842906,16842907,2130969770,2130969811};
  public static final int[] styleableAl={16842964,2130969770,2130969772,2130969773};
  public static final int[] styleableAm={16843017,2130969770,2130969793,2130969794};
  /**
   * The last array holds four ascending values with a gap before the final one.
   */
  public static final int[] styleableAn={2130969868,2130969869,2130969870,2130969875};
  public static final int[] AlphaThemeImageView = R.styleable.AlphaThemeImageView;
  public static final int[] BlBookCoverImageView = R.styleable.BlBookCoverImageView;
  public static final int[] BlBookCoverShadowLayout = R.styleable.BlBookCoverShadowLayout;
  public static final int[] ReaderBrokenLineView = R.styleable.ReaderBrokenLineView;
  public static final int[] ReaderDragLayout = R.styleable.ReaderDragLayout;
  public static final int[] ReaderFoldedTextView = R.styleable.ReaderFoldedTextView;
  public static final int[] SeekBarThumbTint = R.styleable.SeekBarThumbTint;
  public static final int[] SeekBarThumbTintExtended = R.styleable.SeekBarThumbTintExtended;
  public static final int[] ThemeBrokenLineView = R.styleable.ThemeBrokenLineView;
  public static final int[] ThemeClassicsHeader = R.styleable.ThemeClassicsHeader;
  public static final int[] ThemeCountUpTextView = R.styleable.ThemeCountUpTextView;
  public static final int[] ThemeDotSeekBar = R.styleable.ThemeDotSeekBar;
  public static final int[] ThemeGradientExpandableTextView = R.styleable.ThemeGradientExpandableTextView;
  public static final int[] ThemeLabelSeekBar = R.styleable.ThemeLabelSeekBar;
  public static final int[] TintClickEffectHelper = R.styleable.TintClickEffectHelper;
  public static final int[] TintCompoundButtonHelper = R.styleable.TintCompoundButtonHelper;
  public static final int[] TintCompoundDrawableHelper = R.styleable.TintCompoundDrawableHelper;
  public static final int[] TintImageHelper = R.styleable.TintImageHelper;
  public static final int[] TintProgressBarHelper = R.styleable.TintProgressBarHelper;
  public static final int[] TintSeekBarProgress = R.styleable.TintSeekBarProgress;
  public static final int[] TintSeekBarThumb = R.styleable.TintSeekBarThumb;
  public static final int[] TintViewBackgroundHelper = R.styleable.TintViewBackgroundHelper;
  public static final int[] TintViewForegroundHelper = R.styleable.TintViewForegroundHelper;
  public static final int[] VipImageView = R.styleable.VipImageView;
  public static final int[] VipLinearLayout = R.styleable.VipLinearLayout;
  public static final int[] VipRelativeLayout = R.styleable.VipRelativeLayout;
  public static final int[] VipTextView = R.styleable.VipTextView;
  public static final int[] shadowLayout = R.styleable.shadowLayout;
}
