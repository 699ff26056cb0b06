#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs, links the resources with aapt (R classes and
# target/resources.ap_), copies the sources that build/excluded.txt does not name, and writes
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x

pkgs=()
resargs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-x/$name
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -q -o "../aar-x/$name/classes.jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 2>/dev/null || true)
    # aapt 10 links against Android 10's framework: resources for API 30 and newer are dropped
    find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} + 2>/dev/null || true
    if [ -f "$d/res/values/values.xml" ]; then
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g;
                 s#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g;
                 s#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g;
                 s#<dimen name="([^"]+)">([0-9.]+)%</dimen>#<item name="\1" type="dimen">\2%</item>#g' "$d/res/values/values.xml"
    fi
    if [ -f "$d/R.txt" ] && [ -d "$d/res" ]; then
      mkdir -p "$d/res/values"
      { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
        awk '$2=="id"{print "  <item type=\"id\" name=\"" $3 "\"/>"}' "$d/R.txt"
        echo '</resources>'; } > "$d/res/values/zz-ids.xml"
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# assets: the app's and the AARs' (threetenabp's time-zone data), merged for aapt and Robolectric
rm -rf $T/merged-assets; mkdir -p $T/merged-assets
for a in $T/aar-x/*/assets; do [ -d "$a" ] && cp -r "$a/." $T/merged-assets/; done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/merged-assets/

# one jar of all the AARs' classes, for kotlinc (the same classes lie in target/classes for javac and the tests)
if [ ! -f $T/aar-classes.jar ] || [ -n "$(find $T/aar -newer $T/aar-classes.jar -name '*.aar')" ]; then
  rm -rf $T/aar-jar; mkdir -p $T/aar-jar  # keeps META-INF/*.kotlin_module: kotlinc reads the libraries' top-level functions from them
  for j in $T/aar-x/*/classes.jar; do (cd $T/aar-jar && unzip -q -o "../../$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 2>/dev/null || true); done
  (cd $T/aar-jar && jar cf ../aar-classes.jar .)
fi

# the Find-Astro module's files name their own R; its resources are the app's
pkgs+=(com.alvorio.module.findastro)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${resargs[@]}" -A $T/merged-assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F $T/resources.ap_

# sources less the exclusion list
rm -rf $T/included-src; mkdir -p $T/included-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) > $T/all-sources.txt
sed 's/\s*#.*$//' build/excluded.txt | grep -v '^\s*$' | sed 's#^src/main/java/##' | sort -u > $T/excluded-sources.txt || true
comm -23 $T/all-sources.txt $T/excluded-sources.txt | (cd src/main/java && cpio -pdm --quiet ../../../$T/included-src)

# the backends' stand-in: hosts file, key and trust store (stubs/backend)
bash build/backend-setup.sh

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/merged-assets
android_custom_package=com.alvorio.horoscope.marathi
PROPS
