#!/bin/bash
# Unpacks the classes of each AAR into target/classes and links all resources with Debian's aapt:
# one R class for the app, one for each AAR, and one for each package that the built sources
# import an R from (or use their own package's R in). Writes Robolectric's test_config.properties.
# The sed drops a format given to an android: attribute inside a declare-styleable: newer AARs
# carry it, aapt2 accepted it, Debian's aapt 10 refuses it.
set -e
T=target
rm -rf $T/generated-sources/r; mkdir -p $T/classes $T/generated-sources/r
for f in $T/aar/*.aar; do d=${f%.aar}; rm -rf $d; mkdir -p $d; unzip -q -o $f -d $d; done
RES=""; PKGS=""
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    sed -i -E 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' $d/res/values*/*.xml 2>/dev/null || true
    RES="$RES -S $d/res"
  fi
  if [ -s $d/R.txt ]; then PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; fi
done
# R packages named by the sources: imports of X.R / X.R.type, qualified X.R.type.name, and own-package R
# (of files that import no R class; an imported R shadows the own package's). Each R holds every
# resource, so each one more costs javac memory.
SRC=$(grep -rhoE '(import +)?[a-z][a-z0-9_]*(\.[a-z0-9_]+)*\.R(\.[a-z]+)?([;.]|$)' $T/src --include=*.java --include=*.kt 2>/dev/null \
  | sed -E 's/^import +//; s/\.R(\.[a-z]+)?[;.]?$//' | sort -u)
OWN=$(grep -rlE '(^|[^.A-Za-z0-9_])R\.(id|layout|string|drawable|color|dimen|style|styleable|attr|anim|array|raw|xml|mipmap|integer|bool|plurals|animator|menu|font|interpolator)\b' $T/src --include=*.java --include=*.kt 2>/dev/null \
  | xargs -r grep -LE '^import +[a-zA-Z0-9_.]+\.R;?\s*$' | xargs -r sed -s -n -E '1,40s/^package +([a-zA-Z0-9_.]+);?.*/\1/p' | sort -u)
for p in $SRC $OWN; do case ":$PKGS:" in *":$p:"*) ;; *) [ "$p" != "com.xiaomi.jr" ] && [ "$p" != "android" ] && PKGS="$PKGS:$p";; esac; done
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $ASSETS $RES \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${PKGS#:} -F $T/app.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.xiaomi.jr
P
