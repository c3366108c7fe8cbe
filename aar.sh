#!/bin/bash
# Called by the pom in generate-sources: unpacks the AARs that dependency:copy-dependencies put in
# target/aar, rewrites uCrop and AppIntro from the support library to androidx, links the app's
# res with every AAR's res through aapt (R for each package into target/r, target/app.ap_ for
# Robolectric) and puts the AARs' classes on the class path.
set -e
cd target
rm -rf aarx r && mkdir -p aarx r classes test-classes
rules=aarx/rules.txt
cat > $rules <<'R'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.v4.app.Fragment* androidx.fragment.app.Fragment@1
rule android.support.v4.content.ContextCompat* androidx.core.content.ContextCompat@1
rule android.support.v4.view.GestureDetectorCompat* androidx.core.view.GestureDetectorCompat@1
rule android.support.v4.view.PagerAdapter* androidx.viewpager.widget.PagerAdapter@1
rule android.support.v4.view.ViewPager* androidx.viewpager.widget.ViewPager@1
rule android.support.v7.app.** androidx.appcompat.app.@1
rule android.support.v7.widget.Toolbar* androidx.appcompat.widget.Toolbar@1
R
res=() pkgs=()
for aar in $(find aar -name '*.aar' | sort); do
  d=aarx/$(basename $aar .aar)
  unzip -qo $aar -d $d
  case $aar in
    */com/yalantis/*|*/com/github/paolorotolo/*)
      java -cp "jarjar/*" org.pantsbuild.jarjar.Main process $rules $d/classes.jar $d/rewritten.jar
      mv $d/rewritten.jar $d/classes.jar
      if unzip -p $d/classes.jar | grep -aq android/support/; then echo "$aar still names android/support/" >&2; exit 1; fi
      find $d/res -name '*.xml' -exec sed -i 's/android\.support\.v7\.widget\.Toolbar/androidx.appcompat.widget.Toolbar/g' {} + ;;
  esac
  out=classes; [[ $aar == */androidx/test/* ]] && out=test-classes
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
    res+=(-S $d/res)
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  -J r -F app.ap_ --extra-packages $(IFS=:; echo "${pkgs[*]}")
