#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs listed in target/aars.txt (their classes go to
# target/classes), puts their res/ in the form Debian's aapt accepts (BUILD.md), and compiles the app's
# res with them into R.java (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -euo pipefail
framework=$1
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r
dirs=(-S src/main/res)
packages=()
i=0
for aar in $(tr ':' ' ' < $t/aars.txt); do
  d=$t/aar/$i
  i=$((i + 1))
  unzip -q -o "$aar" -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes
  done
  [ -d $d/res ] || continue
  rm -rf $d/res/*-v[3-9][0-9]
  find $d/res -name '*.xml' -print0 | D=$d xargs -0 -r perl -pi -e '
    BEGIN { for my $f (glob "$ENV{D}/res/values/*.xml") { open my $in, "<", $f; local $/; my $x = <$in>;
      $m{$1} = $2 while $x =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g } }
    s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
    s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g;
    s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g;
    s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;
    s# android:lStar="[^"]*"##g;
    s#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
    s#<macro name="[^"]+">[^<]*</macro>##g;
    s#\@macro/([\w.]+)#$m{$1}#g;
    s#="\@id/#="\@+id/#g if $ARGV =~ m#/layout#;'
  dirs+=(-S $d/res)
  [ -f $d/R.txt ] && packages+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${dirs[@]}" \
  -I "$framework" -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
